package callback;

import handlers.ClickHandlerImpl;

/** A binding whose layout's pull-to-refresh hands the pull to it (ClickHandlerImpl's listener). */
public interface RefreshListener extends ClickHandlerImpl.Listener {
}
