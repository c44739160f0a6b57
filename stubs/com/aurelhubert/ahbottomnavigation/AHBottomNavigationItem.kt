/* Stand-in for the AHBottomNavigation library's item: a title and its drawable's id. */
package com.aurelhubert.ahbottomnavigation

class AHBottomNavigationItem(val title: String, val drawable: Int)
