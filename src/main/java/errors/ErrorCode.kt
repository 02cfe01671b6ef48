package errors

enum class ErrorCode {
    UNKNOWN,
}
