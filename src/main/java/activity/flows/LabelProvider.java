/*
 * Base type for anything that supplies a text label through getLabel.
 */
package activity.flows;

public abstract class LabelProvider {
    public abstract String getLabel();
}
