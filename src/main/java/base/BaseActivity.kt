package base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activities. */
abstract class BaseActivity : AppCompatActivity() {
    open fun setToolbarTitle(title: String) {}
}
