// Stand-in: Play services' task type under its obfuscated name; it is the served
// com.google.android.gms.tasks.Task (play-services-tasks).
package t5

typealias j_2 = com.google.android.gms.tasks.Task<Any?>
