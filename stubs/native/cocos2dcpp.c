/*
 * Stand-in for libcocos2dcpp.so, the cocos2d-x game itself (engine and game code in C++),
 * which is not rebuilt here. Each native method of NightmareCrush only logs its own name
 * through android.util.Log under the tag cocos2dcpp, so a run shows which native call the
 * Java side made.
 */
#include <jni.h>

static void log_call(JNIEnv *env, const char *name)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, name));
}

#define NATIVE(name) \
    JNIEXPORT void JNICALL Java_com_galdanex_NightmareCrush_NightmareCrush_##name(JNIEnv *env, jclass cls) \
    { log_call(env, #name); }

NATIVE(nativecloseApp)
NATIVE(nativecancleCloseApp)
NATIVE(nativeSoundOpen)
NATIVE(nativeSoundClose)
NATIVE(nativeFacebookRelife)
NATIVE(nativeFacebookScore)
NATIVE(nativeFacebookHeart)
NATIVE(nativeFacebookLogin)
NATIVE(nativeFacebookLogout)
NATIVE(nativeBuyPackageFirst)
NATIVE(nativeBuyHeartMax)
NATIVE(nativeBuyPackageNoFirst)
NATIVE(nativeBuySpoon3)
NATIVE(nativeBuyHand3)
NATIVE(nativeBuyEnergy3)
NATIVE(nativeBuyRelife)
NATIVE(nativeBuyHeartOne)
NATIVE(nativeBuyRelifeDiscount)
NATIVE(nativeBuyPackageDiscount)
NATIVE(nativeBuySpoon30)
NATIVE(nativeBuyHand30)
NATIVE(nativeBuyEnergy30)
NATIVE(nativeBuyForeverHeart1)
NATIVE(nativeBuyForeverHeart3)
NATIVE(nativeBuyForeverHeart7)
NATIVE(nativeBuySpoonForever)
NATIVE(nativeBuyRelife5)
NATIVE(nativeBuyRelifeForever)
NATIVE(nativeSpoon3Accounting)
NATIVE(nativeHand3Accounting)
NATIVE(nativeEnergy3Accounting)
NATIVE(nativeStar3Accounting)
NATIVE(nativeHeartForeverAccounting)
NATIVE(nativeShouChongAccounting)
NATIVE(nativeChaoZhiAccounting)
NATIVE(nativeTuHaoAccounting)
NATIVE(nativeXinShouAccounting)
NATIVE(nativeRelifeAccounting)
