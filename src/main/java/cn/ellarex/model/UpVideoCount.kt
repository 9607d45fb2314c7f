/*
 * Holds a status code, an untyped data payload and a message string.
 */
package cn.ellarex.model

data class UpVideoCount(
	val code: Int,
	val data: Any,
	val msg: String
)
