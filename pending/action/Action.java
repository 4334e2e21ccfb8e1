/*
 * Abstract unit of work with a fixed priority and weight; each subclass applies it to a
 * DirectoryResult.
 */
package action;

import data.DirectoryResult;

public abstract class Action {
    public final int priority;
    public final int weight;

    public Action(int priority, int weight) {
        this.priority = priority;
        this.weight = weight;
    }

    public abstract void execute(DirectoryResult result);
}
