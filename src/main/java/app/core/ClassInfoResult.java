package app.core;

/**
 * The result of a call: {@link SuccessOutcome}, {@link ErrorOutcome} or {@link ExceptionOutcome},
 * with its data, error code and message.
 */
public abstract class ClassInfoResult<T> {
    public abstract T getData();

    public abstract int getErrorCode();

    public abstract String getErrorMessage();
}
