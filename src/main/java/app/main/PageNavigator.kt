/*
 * A custom Navigator that turns navigation to a graph destination into showing a page of the main
 * activity's pager, so pages can navigate by destination id. controller builds a NavController
 * with one destination per menu id, each carrying a page number. navigate shows that page and
 * returns null, so the controller records no back stack entry.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.braronia.app.R
import com.braronia.app.main.MainActivity

/**
 * Navigation between the main pager's pages: the pages' findNavController() finds this controller
 * on the pager, and each destination shows its page (nav_cart the cart, nav_rewards the rewards,
 * nav_menu and nav_send_mms, home's More offers, the item list of the chosen location's menu). Nothing goes on a back stack: the main
 * screen keeps its own.
 */
@Navigator.Name("page")
class PageNavigator(private val activity: MainActivity) : Navigator<PageNavigator.Page>() {
    class Page(navigator: PageNavigator, val page: Int) : NavDestination(navigator)

    /**
     * A destination made without a page number has page -1 and shows nothing.
     */
    override fun createDestination() = Page(this, -1)

    override fun navigate(destination: Page, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        /**
         * Negative pages are skipped; the home destination has page -1, so navigating to it
         * changes nothing.
         */
        if (destination.page >= 0) activity.showPage(destination.page)
        return null
    }

    override fun popBackStack() = false

    companion object {
        /** The controller of the main screen's pages. */
        @JvmStatic
        fun controller(activity: MainActivity): NavController {
            val controller = NavController(activity)
            val navigator = PageNavigator(activity)
            controller.navigatorProvider.addNavigator(navigator)
            val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            // nav_menu and nav_send_mms both show page 5.
            for ((id, page) in listOf(R.id.menu_home to -1, R.id.nav_cart to 15, R.id.nav_rewards to 12, R.id.nav_menu to 5, R.id.nav_send_mms to 5)) {
                graph.addDestination(Page(navigator, page).apply { this.id = id })
            }
            graph.startDestination = R.id.menu_home
            controller.graph = graph
            return controller
        }
    }
}
