package com.cyvino.athlete.data.utils

/**
 * The state of one piece of data: its status, the data itself and, for an error, what went wrong
 * (None otherwise).
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val errorIdentification: ErrorIdentification
) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(SuccessStatus, data, ErrorIdentification.None())

        fun <T> error(e: ErrorIdentification, data: T? = null): Resource<T> = Resource(ErrorStatus, data, e)

        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadingStatus, data, ErrorIdentification.None())
    }

    /**
     * Maps non-null data; status and error stay.
     */
    fun <R> mapData(transform: (T) -> R): Resource<R> = Resource(status, data?.let(transform), errorIdentification)

    fun <R> voidData(): Resource<R> = Resource(status, null, errorIdentification)
}
