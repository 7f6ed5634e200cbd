/*
 * A delayed sign-up step; once the view is gone the null binding makes it do nothing.
 */
package tasks

import com.braronia.app.user.signup.SignUpFragment

/** A screen's delayed step; kind 5 puts the sign-up form's focus on its first field. */
class Post(private val fragment: SignUpFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) fragment.binding?.edtFirstName?.requestFocus()
    }
}
