/*
 * Abstract base of the JSON node types. toString renders the node as JSON text: it wraps the node
 * in a NodeWrapper, writes it through the shared NodeSerialization.writer into a TextWriter built
 * on the factory's buffer recycler, then reads the buffered text and releases the buffer.
 */
package json.node;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.io.Serializable;

import mapping.ContextElementHolder;
import mapping.SerializerContext;
import mapping.ValueWriter;
import streaming.NumberKind;
import streaming.OutputGenerator;
import support.TextBuffer;
import textio.TextWriter;

public abstract class BaseNode extends ContextElementHolder implements Serializable {
    public BaseNode() {
    }

    @Override
    public NumberKind numberType() {
        // Non-numeric nodes report no number type; the number nodes override this.
        return null;
    }

    @Override
    public abstract void serialize(OutputGenerator generator, SerializerContext context);

    @Override
    public String toString() {
        try {
            ValueWriter writer = NodeSerialization.writer;
            NodeWrapper wrapper = new NodeWrapper(this);
            writer.getClass();
            TextWriter textWriter = new TextWriter(writer.factory.bufferRecycler());

            try {
                OutputGenerator generator = writer.createGenerator(textWriter);
                writer.writeValue(generator, wrapper);
            } catch (JsonProcessingException e) {
                throw e;
            } catch (IOException e) {
                // Any other IOException is rethrown through JsonMappingException.g, and the outer
                // catch turns whatever escapes into a RuntimeException, so toString throws no
                // checked exception.
                throw JsonMappingException.g(e);
            }

            TextBuffer buffer = textWriter.buffer;
            // The contents are read while the buffer is still held, and only then is release
            // called.
            String text = buffer.contents();
            buffer.release();
            return text;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
