/*
 * Stand-in for libmegjb, the game's native library (the game itself, on its engine, is not
 * rebuilt). It gives SdkManager's six natives; each only reports what the game received,
 * through android.util.Log with the tag "megjb", e.g. "GetLotteryResult 1 2".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, ...)
{
	char message[64];
	va_list args;
	va_start(args, format);
	vsnprintf(message, sizeof message, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "megjb"),
			(*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_GetFailure(JNIEnv *env, jclass cls)
{
	report(env, "GetFailure");
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_GetBuy(JNIEnv *env, jclass cls)
{
	report(env, "GetBuy");
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_ExitApp(JNIEnv *env, jclass cls)
{
	report(env, "ExitApp");
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_GetLotteryResult(JNIEnv *env, jclass cls,
		jint result, jint level)
{
	report(env, "GetLotteryResult %d %d", result, level);
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_GetInfoResult(JNIEnv *env, jclass cls, jint result)
{
	report(env, "GetInfoResult %d", result);
}

JNIEXPORT void JNICALL Java_com_dratara_sdk_SdkManager_GetRedeemResult(JNIEnv *env, jclass cls, jint codeID)
{
	report(env, "GetRedeemResult %d", codeID);
}
