/*
 * Seven AttachmentType constants, AUDIO to VIDEO, each a separate instance with no fields declared
 * here, so code tells them apart by reference alone.
 */
package app.chat.thread;

public final class AttachmentType extends StreamsAdapter {
    public static final AttachmentType AUDIO = new AttachmentType();

    public static final AttachmentType CONTACT = new AttachmentType();

    public static final AttachmentType DOCUMENT = new AttachmentType();

    public static final AttachmentType IMAGE = new AttachmentType();

    public static final AttachmentType OTHER = new AttachmentType();

    public static final AttachmentType TEXT = new AttachmentType();

    public static final AttachmentType VIDEO = new AttachmentType();

}
