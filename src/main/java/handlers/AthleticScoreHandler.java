package handlers;

/** The athletics row binding's click callback (ActionClickListener kind 12); sourceId names the button. */
public interface AthleticScoreHandler {
    void onClick(int sourceId);
}
