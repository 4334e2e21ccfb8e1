package com.branelor.app.main.menu.sections

/** An event the sections menu's view model posts to its fragment (SectionsMenuViewModel.events). */
class ActionEvent
