/* Stand-in for the app's native core (libTango), which is not in this repository.
 * It holds no engine: it only lets the Java code run. Loaded through the app's own path, it binds every
 * native method of the app's classes (com.prisatro.*, com.mirolia.*) to an empty answer chosen by return
 * type: void does nothing, numbers 0, booleans false, strings "", other objects null. A long that the Java
 * caller hands on as an object pointer (the caller does not return a primitive) gets a fresh non-zero
 * handle, so the services and objects the code asks for exist; the default VideoRouter is the app's own
 * TangoVideoRouter. CoreInfo_getVersionString answers the running app's versionName. Launch initialization
 * has nothing to wait for: CoreManager_startLaunchInitializaiton calls the registered handler back at once, on
 * the calling thread, through SWIG's director methods (doAsync..., then ...Finished), as the core would.
 * The core sends no messages, so MessageRouter's getNextMessage waits for one for ever, as on an empty queue.
 * With -Dcore.stub.trace=true it prints each call's class and method to stderr.
 * Classes are found with JVMTI: those already loaded, then each one as it is prepared. */
#include <jni.h>
#include <jvmti.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static jvmtiEnv *ti;
static jboolean trace;
static jlong last_handle;

static const char *const core_packages[] = { "Lcom/prisatro/", "Lcom/mirolia/" };

/* The method at the given depth of the current thread's stack: 0 is the native method itself. */
static jmethodID frame_method(int depth) {
    jmethodID m = NULL;
    jlocation loc;
    if ((*ti)->GetFrameLocation(ti, NULL, depth, &m, &loc) != JVMTI_ERROR_NONE) return NULL;
    return m;
}

static void trace_call(void) {
    jmethodID m;
    jclass c;
    char *cls = NULL, *name = NULL, *p;
    if (!trace || !(m = frame_method(0))) return;
    (*ti)->GetMethodDeclaringClass(ti, m, &c);
    (*ti)->GetClassSignature(ti, c, &cls, NULL);
    (*ti)->GetMethodName(ti, m, &name, NULL, NULL);
    cls[strlen(cls) - 1] = 0;
    for (p = cls; *p; p++) if (*p == '/') *p = '.';
    fprintf(stderr, "core.stub: %s.%s\n", cls + 1, name);
    fflush(stderr);
    (*ti)->Deallocate(ti, (unsigned char *) cls);
    (*ti)->Deallocate(ti, (unsigned char *) name);
}

/* The stubs take only JNIEnv*: the C calling convention lets them ignore the arguments passed. */
static void JNICALL void_stub(JNIEnv *env) { trace_call(); }
static jboolean JNICALL boolean_stub(JNIEnv *env) { trace_call(); return JNI_FALSE; }
static jint JNICALL int_stub(JNIEnv *env) { trace_call(); return 0; }
static jfloat JNICALL float_stub(JNIEnv *env) { trace_call(); return 0; }
static jdouble JNICALL double_stub(JNIEnv *env) { trace_call(); return 0; }
static jobject JNICALL object_stub(JNIEnv *env) { trace_call(); return NULL; }
static jstring JNICALL string_stub(JNIEnv *env) { trace_call(); return (*env)->NewStringUTF(env, ""); }

static jobject JNICALL big_integer_stub(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "java/math/BigInteger");
    trace_call();
    return (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, "ZERO", "Ljava/math/BigInteger;"));
}

/* SWIG returns object pointers and plain numbers both as long. The caller tells them apart: a proxy
 * method that returns a primitive passes a number on; any other caller wraps a pointer. */
static jlong JNICALL long_stub(JNIEnv *env) {
    jmethodID caller = frame_method(1);
    char *sig = NULL;
    jboolean number = JNI_FALSE;
    trace_call();
    if (caller && (*ti)->GetMethodName(ti, caller, NULL, &sig, NULL) == JVMTI_ERROR_NONE) {
        number = strchr("JIZSBCFD", strchr(sig, ')')[1]) != NULL;
        (*ti)->Deallocate(ti, (unsigned char *) sig);
    }
    return number ? 0 : __atomic_add_fetch(&last_handle, 1, __ATOMIC_RELAXED);
}

static jobject call(JNIEnv *env, jobject o, const char *name, const char *sig) {
    if (!o) return NULL;
    return (*env)->CallObjectMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, sig));
}

/* The core's one default video router, made as the core makes it: the app's TangoVideoRouter around a handle. */
static jobject JNICALL video_router_stub(JNIEnv *env) {
    static jobject router;
    jclass c;
    trace_call();
    if (!router && (c = (*env)->FindClass(env, "com/prisatro/videoio/impl/TangoVideoRouter")))
        router = (*env)->NewGlobalRef(env, (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(J)V"),
                __atomic_add_fetch(&last_handle, 1, __ATOMIC_RELAXED)));
    return router;
}

/* The running app's versionName, read from its PackageManager. */
static jstring JNICALL version_stub(JNIEnv *env) {
    jclass at = (*env)->FindClass(env, "android/app/ActivityThread");
    jobject app, info;
    trace_call();
    if (!at) return NULL;
    app = (*env)->CallStaticObjectMethod(env, at,
            (*env)->GetStaticMethodID(env, at, "currentApplication", "()Landroid/app/Application;"));
    info = call(env, app, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    if (!info) return NULL;
    info = (*env)->CallObjectMethod(env, info,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, info), "getPackageInfo",
                    "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;"),
            call(env, app, "getPackageName", "()Ljava/lang/String;"), 0);
    if ((*env)->ExceptionCheck(env) || !info) return NULL;
    return (*env)->GetObjectField(env, info,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), "versionName", "Ljava/lang/String;"));
}

/* The app's LaunchInitializationHandler, held from register to unregister. */
static jobject launch_handler;

static void JNICALL register_launch_stub(JNIEnv *env, jclass c, jlong p, jobject self, jlong hp, jobject handler) {
    trace_call();
    if (launch_handler) (*env)->DeleteGlobalRef(env, launch_handler);
    launch_handler = handler ? (*env)->NewGlobalRef(env, handler) : NULL;
}

static void JNICALL unregister_launch_stub(JNIEnv *env) {
    trace_call();
    if (launch_handler) (*env)->DeleteGlobalRef(env, launch_handler);
    launch_handler = NULL;
}

static void JNICALL start_launch_stub(JNIEnv *env, jclass c) {
    static const char *const steps[] = { "SwigDirector_LaunchInitializationHandler_doAsyncLaunchInitializaiton",
                                         "SwigDirector_LaunchInitializationHandler_onLaunchInitializaitonFinished" };
    const char *sig = "(Lcom/prisatro/corefacade/coremanagement/LaunchInitializationHandler;)V";
    jobject handler;
    int i;
    trace_call();
    if (!launch_handler) return;
    handler = (*env)->NewLocalRef(env, launch_handler);
    for (i = 0; i < 2 && !(*env)->ExceptionCheck(env); i++)
        (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, steps[i], sig), handler);
}

static jobject JNICALL no_message_stub(JNIEnv *env) {
    trace_call();
    for (;;) sleep(3600);
    return NULL;
}

static void *stub_for(const char *name, const char *sig) {
    const char *ret = strchr(sig, ')') + 1;
    if (!strcmp(name, "CoreInfo_getVersionString")) return version_stub;
    if (!strcmp(name, "CoreManager_registerLaunchInitializaitonHandler")) return register_launch_stub;
    if (!strcmp(name, "CoreManager_unregisterLaunchInitializaitonHandler")) return unregister_launch_stub;
    if (!strcmp(name, "CoreManager_startLaunchInitializaiton")) return start_launch_stub;
    if (!strcmp(name, "getNextMessage") && !strcmp(ret, "Lcom/prisatro/messaging/MessageRouter$GNMResult;"))
        return no_message_stub;
    switch (*ret) {
        case 'V': return void_stub;
        case 'Z': return boolean_stub;
        case 'B': case 'C': case 'S': case 'I': return int_stub;
        case 'J': return long_stub;
        case 'F': return float_stub;
        case 'D': return double_stub;
    }
    if (!strcmp(ret, "Ljava/lang/String;")) return string_stub;
    if (!strcmp(ret, "Ljava/math/BigInteger;")) return big_integer_stub;
    if (!strcmp(ret, "Lcom/prisatro/videoio/VideoRouter;")) return video_router_stub;
    return object_stub;
}

/* Binds each native method of a core class to its stub. */
static void bind_class(JNIEnv *env, jclass c) {
    char *cls = NULL, *name, *sig;
    jint i, n = 0, mods;
    jmethodID *methods = NULL;
    size_t k;
    if ((*ti)->GetClassSignature(ti, c, &cls, NULL) != JVMTI_ERROR_NONE) return;
    for (k = 0; k < sizeof core_packages / sizeof *core_packages; k++)
        if (!strncmp(cls, core_packages[k], strlen(core_packages[k]))) break;
    if (k < sizeof core_packages / sizeof *core_packages
            && (*ti)->GetClassMethods(ti, c, &n, &methods) == JVMTI_ERROR_NONE) {
        for (i = 0; i < n; i++) {
            if ((*ti)->GetMethodModifiers(ti, methods[i], &mods) != JVMTI_ERROR_NONE || !(mods & 0x0100)) continue;
            (*ti)->GetMethodName(ti, methods[i], &name, &sig, NULL);
            JNINativeMethod m = { name, sig, stub_for(name, sig) };
            (*env)->RegisterNatives(env, c, &m, 1);
            (*ti)->Deallocate(ti, (unsigned char *) name);
            (*ti)->Deallocate(ti, (unsigned char *) sig);
        }
        (*ti)->Deallocate(ti, (unsigned char *) methods);
    }
    (*ti)->Deallocate(ti, (unsigned char *) cls);
}

static void JNICALL on_class_prepare(jvmtiEnv *jvmti, JNIEnv *env, jthread thread, jclass c) {
    bind_class(env, c);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jvmtiEventCallbacks callbacks;
    jclass *classes, b;
    jint i, n, status;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK
            || (*vm)->GetEnv(vm, (void **) &ti, JVMTI_VERSION_1_2) != JNI_OK) return JNI_ERR;
    b = (*env)->FindClass(env, "java/lang/Boolean");
    trace = (*env)->CallStaticBooleanMethod(env, b,
            (*env)->GetStaticMethodID(env, b, "getBoolean", "(Ljava/lang/String;)Z"),
            (*env)->NewStringUTF(env, "core.stub.trace"));
    memset(&callbacks, 0, sizeof callbacks);
    callbacks.ClassPrepare = on_class_prepare;
    (*ti)->SetEventCallbacks(ti, &callbacks, sizeof callbacks);
    (*ti)->SetEventNotificationMode(ti, JVMTI_ENABLE, JVMTI_EVENT_CLASS_PREPARE, NULL);
    (*ti)->GetLoadedClasses(ti, &n, &classes);
    for (i = 0; i < n; i++) {
        if ((*ti)->GetClassStatus(ti, classes[i], &status) == JVMTI_ERROR_NONE
                && (status & JVMTI_CLASS_STATUS_PREPARED)) bind_class(env, classes[i]);
        (*env)->DeleteLocalRef(env, classes[i]);
    }
    (*ti)->Deallocate(ti, (unsigned char *) classes);
    return JNI_VERSION_1_6;
}
