package app.chat.models;



import java.util.Arrays;
import java.util.List;

public enum DocumentType {
    UNDEFINED(""),
    PDF("pdf", "application/pdf"),
    DOC("doc", "docx", "application/msword", "pages", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/x-iwork-pages-sffpages"),
    PRESENTATION("ppt", "pptx", "application/mspowerpoint", "application/powerpoint", "application/vnd.ms-powerpoint", "application/x-mspowerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    SPREADSHEET("xls", "xlsx", "application/vnd.ms-exapplication/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/excel", "application/vnd.ms-excel", "application/x-excel", "application/x-msexcel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "csv", "numbers", "text/csv"),
    IMAGE("jpeg", "png", "jpg", "gif", "image/jpeg", "image/png", "image/jpg", "image/gif"),
    SPECIAL("eps", "svg", "image/svg+xml", "application/postscript"),
    LINK("link"),
    AUDIO("audio/mpeg", "audio/wav", "audio/x-wav", "ogg", "mp3", "wav");
    
    public static final DocumentTypeConverter converter = new DocumentTypeConverter();
    public final List extensions;

    DocumentType(String... strArr) {
        // Arrays.asList over a copy gives a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        this.extensions = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length));
    }

    /** The kind a file extension or MIME type names (DocumentType.converter), UNDEFINED for any other. */
    public static DocumentType toDocumentType(Object extension) {
        // The cast throws ClassCastException for a non-String argument.
        return converter.fromFileType((String) extension);
    }
}
