/*
 * Immutable value holding six enable flags for the features of a class. equals compares the six
 * flags one by one, hashCode combines them with the usual 31 multiplier in field order, and
 * toString prints each flag by name. Two instances with the same flags are therefore equal and
 * hash alike.
 */
package classroom;

public final class ClassSettings {

    public final boolean isDocumentsEnabled;
    public final boolean isMessagesEnabled;
    public final boolean isClassInfoEnabled;
    public final boolean isAnnouncementsEnabled;
    public final boolean isClassworkEnabled;
    public final boolean isBehaviorEnabled;

    public ClassSettings(boolean isDocumentsEnabled, boolean isMessagesEnabled, boolean isClassInfoEnabled,
                         boolean isAnnouncementsEnabled, boolean isClassworkEnabled, boolean isBehaviorEnabled) {
        this.isDocumentsEnabled = isDocumentsEnabled;
        this.isMessagesEnabled = isMessagesEnabled;
        this.isClassInfoEnabled = isClassInfoEnabled;
        this.isAnnouncementsEnabled = isAnnouncementsEnabled;
        this.isClassworkEnabled = isClassworkEnabled;
        this.isBehaviorEnabled = isBehaviorEnabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ClassSettings)) {
            return false;
        } else {
            ClassSettings other = (ClassSettings)obj;
            if (this.isDocumentsEnabled != other.isDocumentsEnabled) {
                return false;
            } else if (this.isMessagesEnabled != other.isMessagesEnabled) {
                return false;
            } else if (this.isClassInfoEnabled != other.isClassInfoEnabled) {
                return false;
            } else if (this.isAnnouncementsEnabled != other.isAnnouncementsEnabled) {
                return false;
            } else if (this.isClassworkEnabled != other.isClassworkEnabled) {
                return false;
            } else {
                return this.isBehaviorEnabled == other.isBehaviorEnabled;
            }
        }
    }

    public int hashCode() {
        boolean isDocumentsEnabled = this.isDocumentsEnabled;
        boolean isMessagesEnabled = this.isMessagesEnabled;
        boolean isClassInfoEnabled = this.isClassInfoEnabled;
        boolean isAnnouncementsEnabled = this.isAnnouncementsEnabled;
        boolean isClassworkEnabled = this.isClassworkEnabled;
        boolean isBehaviorEnabled = this.isBehaviorEnabled;
        // Each flag counts as 1 when set and 0 otherwise, and the running total is multiplied by
        // 31 before the next flag is added. With only documents and behavior enabled: 1*31 = 31,
        // then 961, 29791 and 923521 as the unset flags add 0, and finally 923521*31 + 1 =
        // 28629152.
        int result = isDocumentsEnabled ? 1 : 0;
        result *= 31;
        int messagesResult = isMessagesEnabled ? 1 : 0;
        // With every flag set the result is 29583456, far below the int limit, so the sum cannot
        // overflow.
        return (((((result + (messagesResult != 0 ? 1 : 0)) * 31 + (isClassInfoEnabled ? 1 : 0)) * 31
                + (isAnnouncementsEnabled ? 1 : 0)) * 31 + (isClassworkEnabled ? 1 : 0)) * 31
                + (isBehaviorEnabled ? 1 : 0));
    }

    public String toString() {
        return "ClassSettings(isDocumentsEnabled=" + this.isDocumentsEnabled + ", isMessagesEnabled=" + this.isMessagesEnabled
                + ", isClassInfoEnabled=" + this.isClassInfoEnabled + ", isAnnouncementsEnabled=" + this.isAnnouncementsEnabled
                + ", isClassworkEnabled=" + this.isClassworkEnabled + ", isBehaviorEnabled=" + this.isBehaviorEnabled + ")";
    }
}
