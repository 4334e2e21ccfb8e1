/*
 * Base for nodes that hold other nodes; it keeps the NodeFactory it was built with, and its text
 * value is always the empty string.
 */
package json.node;

import support.NodeFactory;

public abstract class ContainerNode extends BaseNode {
    public final NodeFactory nodeFactory;

    public ContainerNode(NodeFactory factory) {
        this.nodeFactory = factory;
    }

    @Override
    public final String asText() {
        return "";
    }
}
