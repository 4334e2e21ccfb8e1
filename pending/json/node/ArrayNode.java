/*
 * Array node of the JSON tree, keeping its children in insertion order in an ArrayList. add stores
 * NullNode.INSTANCE in place of a null child, and get returns null for an index outside the list
 * instead of throwing. serialize writes an array start, each child in order and the end, while
 * serializeWithType wraps the children in the TypeWriter's prefix and suffix. equals and hashCode
 * both derive from the element list, so two arrays are equal only when they hold equal children in
 * the same order.
 */
package json.node;

import java.util.ArrayList;
import java.util.Iterator;

import mapping.ContextElementHolder;
import mapping.SerializerContext;
import streaming.OutputGenerator;
import streaming.TokenKind;
import support.NodeFactory;
import typeinfo.TypeIdInfo;
import typing.TypeWriter;

public final class ArrayNode extends ContainerNode {
    public final ArrayList elements = new ArrayList();

    public ArrayNode(NodeFactory factory) {
        super(factory);
    }

    @Override
    public ContextElementHolder get(int index) {
        // For a list of 3 elements, get(3) and get(-1) both return null.
        return index < 0 || index >= this.elements.size() ? null : (ContextElementHolder)this.elements.get(index);
    }

    public void add(ContextElementHolder node) {
        ContextElementHolder value;
        if (node == null) {
            // This call throws NullPointerException when nodeFactory is null; otherwise the node
            // stored is the shared NullNode.INSTANCE.
            this.nodeFactory.getClass();
            value = NullNode.INSTANCE;
        } else {
            value = node;
        }

        this.elements.add(value);
    }

    @Override
    public void serialize(OutputGenerator generator, SerializerContext context) {
        ArrayList list = this.elements;
        int count = list.size();
        generator.writeStartArray(this);

        for(int i = 0; i < count; ++i) {
            ContextElementHolder element = (ContextElementHolder)list.get(i);
            element.serialize(generator, context);
        }

        generator.writeEndArray();
    }

    @Override
    public void serializeWithType(OutputGenerator generator, SerializerContext context, TypeWriter typeWriter) {
        // The prefix is written for a START_ARRAY token, and the id it returns must be handed back
        // to writeSuffix so the same wrapper is closed.
        TypeIdInfo typeId = typeWriter.writePrefix(generator, typeWriter.typeId(TokenKind.START_ARRAY, this));

        // Children are written without type information, and each must be a BaseNode or the cast
        // throws ClassCastException.
        for(ContextElementHolder element : (ArrayList<ContextElementHolder>) this.elements) {
            ((BaseNode)element).serialize(generator, context);
        }

        typeWriter.writeSuffix(generator, typeId);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof ArrayNode) {
            return this.elements.equals(((ArrayNode)obj).elements);
        } else {
            return false;
        }
    }

    @Override
    public int nodeType() {
        return 1;
    }

    public int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.elements.isEmpty();
    }

    @Override
    public TokenKind asToken() {
        return TokenKind.START_ARRAY;
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public Iterator elements() {
        return this.elements.iterator();
    }

    @Override
    public ContextElementHolder getProperty(String name) {
        return null;
    }
}
