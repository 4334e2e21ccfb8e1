package mainlayout

/** Which of the main toolbar's title and subtitle show (t_2 case 4): the four keys of activity.flows.ClassesLayoutKeys. */
abstract class LayoutState
