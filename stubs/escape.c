/*
 * Stand-in for the app's native library "escape", which holds the app's own hidden values. Nothing
 * is decoded or replaced: init sets nothing up, and getValue answers an empty string for every
 * index. The build compiles it for this machine onto java.library.path.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_elvavio_escape_android_AndroidLauncher_init(JNIEnv *env, jobject self)
{
}

JNIEXPORT jstring JNICALL Java_com_elvavio_escape_android_AndroidLauncher_getValue(JNIEnv *env, jclass cls, jint index)
{
	return (*env)->NewStringUTF(env, "");
}
