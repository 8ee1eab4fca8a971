/*
 * Stand-in for the game's native library "game" (the native engine and game are not part of this
 * build). Each of Helper's native methods writes one line to stderr, through System.err, with its
 * name and its arguments (a null string as null), so a run shows what the game was told.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void tell(JNIEnv *env, const char *name, int argc, jstring *argv)
{
	char line[2048];
	size_t len = (size_t)snprintf(line, sizeof line, "Helper.%s(", name);
	for (int i = 0; i < argc && len < sizeof line; i++) {
		const char *text = argv[i] ? (*env)->GetStringUTFChars(env, argv[i], NULL) : NULL;
		len += (size_t)snprintf(line + len, sizeof line - len, "%s%s", i ? ", " : "", text ? text : "null");
		if (text)
			(*env)->ReleaseStringUTFChars(env, argv[i], text);
	}
	if (len < sizeof line)
		snprintf(line + len, sizeof line - len, ")");

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject err = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

#define HELPER(method) JNIEXPORT void JNICALL Java_evrotia_ftyx_sky_Helper_##method
#define ONE(method) HELPER(method)(JNIEnv *env, jclass cls, jstring a) \
	{ jstring args[] = { a }; tell(env, #method, 1, args); }
#define TWO(method) HELPER(method)(JNIEnv *env, jclass cls, jstring a, jstring b) \
	{ jstring args[] = { a, b }; tell(env, #method, 2, args); }

ONE(setLogin)
ONE(setPackageName)
ONE(setUserName)
ONE(setUserInfo)
ONE(sendIMEI)
ONE(sendNetWorkInfo)
ONE(sendSimCardKind)
TWO(sendVersionInfo)
ONE(sendChannel)
TWO(sendPurpleGoldIslandCard)
ONE(sendRefashDiamndCount)
ONE(sendAddDiamndCount)

HELPER(sendRechargeableCard)(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c, jstring d)
{
	jstring args[] = { a, b, c, d };
	tell(env, "sendRechargeableCard", 4, args);
}
