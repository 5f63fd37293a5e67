/*
 * Stand-in for the Windows library UCFWin32JNI, which UCFWinJNI loads with
 * System.loadLibrary("UCFWin32JNI"): each Reg* native of UCFWinJNI calls the static method of the
 * same name in com.seldevia.ucf.client.util.impl.UCFWinJNIRegistry, an in-memory key tree.
 * A Java exception thrown there (WindowsNativeRegistryException) reaches the caller unchanged.
 * Built by the Maven build into target/native/libUCFWin32JNI.so when a C compiler is at hand.
 */
#include <jni.h>

#define REGISTRY "com/seldevia/ucf/client/util/impl/UCFWinJNIRegistry"

static jmethodID method(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, REGISTRY);
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : 0;
}

/* NAME: native name, RET: JNI return type, CALL: Call<Type>StaticMethod kind, SIG: signature,
   PARAMS / ARGS: the parameters after (JNIEnv *, jobject) and their names. */
#define FORWARD(NAME, RET, CALL, SIG, PARAMS, ARGS) \
    JNIEXPORT RET JNICALL Java_com_seldevia_ucf_client_util_impl_UCFWinJNI_##NAME(JNIEnv *env, jobject self PARAMS) \
    { \
        jclass cls; \
        jmethodID m = method(env, &cls, #NAME, SIG); \
        return m ? (RET) (*env)->CallStatic##CALL##Method(env, cls, m ARGS) : (RET) 0; \
    }
#define FORWARD_VOID(NAME, SIG, PARAMS, ARGS) \
    JNIEXPORT void JNICALL Java_com_seldevia_ucf_client_util_impl_UCFWinJNI_##NAME(JNIEnv *env, jobject self PARAMS) \
    { \
        jclass cls; \
        jmethodID m = method(env, &cls, #NAME, SIG); \
        if (m) (*env)->CallStaticVoidMethod(env, cls, m ARGS); \
    }
#define P(...) , __VA_ARGS__

FORWARD(RegOpenKey, jlong, Long, "(JLjava/lang/String;I)J", P(jlong key, jstring sub, jint access), P(key, sub, access))
FORWARD_VOID(RegCloseKey, "(J)V", P(jlong key), P(key))
FORWARD_VOID(RegDeleteKey, "(JLjava/lang/String;)V", P(jlong key, jstring name), P(key, name))
FORWARD(RegQueryNumberOfSubkeys, jint, Int, "(J)I", P(jlong key), P(key))
FORWARD(RegQueryNumberOfValues, jint, Int, "(J)I", P(jlong key), P(key))
FORWARD(RegQueryValueName, jstring, Object, "(JI)Ljava/lang/String;", P(jlong key, jint i), P(key, i))
FORWARD(RegQueryValueType, jint, Int, "(JI)I", P(jlong key, jint i), P(key, i))
FORWARD(RegQueryKeyName, jstring, Object, "(JI)Ljava/lang/String;", P(jlong key, jint i), P(key, i))
FORWARD_VOID(RegDeleteValue, "(JLjava/lang/String;)V", P(jlong key, jstring name), P(key, name))
FORWARD(RegQueryIntValue, jint, Int, "(JLjava/lang/String;)I", P(jlong key, jstring name), P(key, name))
FORWARD_VOID(RegSetIntValue, "(JLjava/lang/String;I)V", P(jlong key, jstring name, jint v), P(key, name, v))
FORWARD(RegQueryStringValue, jstring, Object, "(JLjava/lang/String;)Ljava/lang/String;", P(jlong key, jstring name), P(key, name))
FORWARD_VOID(RegSetStringValue, "(JLjava/lang/String;Ljava/lang/String;)V", P(jlong key, jstring name, jstring v), P(key, name, v))
FORWARD(RegQueryBinaryValue, jbyteArray, Object, "(JLjava/lang/String;)[B", P(jlong key, jstring name), P(key, name))
FORWARD_VOID(RegSetBinaryValue, "(JLjava/lang/String;[B)V", P(jlong key, jstring name, jbyteArray v), P(key, name, v))
FORWARD(RegQuerySubKeys, jobjectArray, Object, "(J)[Ljava/lang/String;", P(jlong key), P(key))
FORWARD(RegQueryValueNames, jobjectArray, Object, "(J)[Ljava/lang/String;", P(jlong key), P(key))
FORWARD(RegQueryValues, jobjectArray, Object, "(J)[[Ljava/lang/String;", P(jlong key), P(key))
