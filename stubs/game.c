/*
 * Stand-in for the game's native engine library, libgame, which is not rebuilt here. It holds only
 * the native that is called: gameexit() ends the game as the engine would, by finishing the
 * activity that JniTestHelper.init was given.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_org_dalviro_hungrydog_JniTestHelper_gameexit(JNIEnv *env, jclass helper)
{
    jfieldID field = (*env)->GetStaticFieldID(env, helper, "hungrydog", "Lorg/dalviro/hungrydog/hungrydog;");
    jobject activity = (*env)->GetStaticObjectField(env, helper, field);
    jclass activityClass = (*env)->GetObjectClass(env, activity);
    (*env)->CallVoidMethod(env, activity, (*env)->GetMethodID(env, activityClass, "finish", "()V"));
}
