/*
 * Stand-in for the game's native library libcocos2dcpp (its cocos2d-x C++ side), which is not
 * rebuilt here: the JNI functions behind IapGamePayInterface.buyStatus and giftCallback.
 * Each call is printed with its arguments as a line through System.out.
 */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, method, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_lorvidor_IapGamePayInterface_buyStatus(JNIEnv *env, jclass cls,
		jint gamePayFlag, jstring codePoint, jint infoCode)
{
	char line[256];
	const char *code = (*env)->GetStringUTFChars(env, codePoint, NULL);
	snprintf(line, sizeof line, "cocos2dcpp: buyStatus(%d, %s, %d)", gamePayFlag, code, infoCode);
	(*env)->ReleaseStringUTFChars(env, codePoint, code);
	println(env, line);
}

JNIEXPORT void JNICALL Java_com_lorvidor_IapGamePayInterface_giftCallback(JNIEnv *env, jclass cls,
		jint coin, jint stone)
{
	char line[128];
	snprintf(line, sizeof line, "cocos2dcpp: giftCallback(%d, %d)", coin, stone);
	println(env, line);
}
