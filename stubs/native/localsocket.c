/* Stand-in for the unix-socket natives of android.net.LocalSocketImpl (libandroid_runtime), behind the
 * Robolectric shadow unnamed.LocalSocketShadow: filesystem sockets with SCM_RIGHTS fds. */
#include <jni.h>
#include <string.h>
#include <unistd.h>
#include <sys/socket.h>
#include <sys/un.h>

#define MAX_FDS 8

static jfieldID fd_field(JNIEnv *env) {
    return (*env)->GetFieldID(env, (*env)->FindClass(env, "java/io/FileDescriptor"), "fd", "I");
}

JNIEXPORT jobject JNICALL Java_unnamed_LocalSocketShadow_wrap(JNIEnv *env, jclass cls, jint fd) {
    jclass fdc = (*env)->FindClass(env, "java/io/FileDescriptor");
    jobject out = (*env)->NewObject(env, fdc, (*env)->GetMethodID(env, fdc, "<init>", "()V"));
    (*env)->SetIntField(env, out, fd_field(env), fd);
    return out;
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_intOf(JNIEnv *env, jclass cls, jobject fd) {
    return fd == NULL ? -1 : (*env)->GetIntField(env, fd, fd_field(env));
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_socket0(JNIEnv *env, jclass cls) {
    return socket(AF_UNIX, SOCK_STREAM, 0);
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_bind0(JNIEnv *env, jclass cls, jint fd, jstring path) {
    struct sockaddr_un addr;
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(addr.sun_path, p, sizeof(addr.sun_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return bind(fd, (struct sockaddr *) &addr, sizeof(addr));
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_listen0(JNIEnv *env, jclass cls, jint fd, jint backlog) {
    return listen(fd, backlog);
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_accept0(JNIEnv *env, jclass cls, jint fd) {
    return accept(fd, NULL, NULL);
}

/* Reads up to len bytes; fds[0] gets the count of passed descriptors, fds[1..] the descriptors. */
JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_recv0(JNIEnv *env, jclass cls, jint fd, jbyteArray b, jint off, jint len, jintArray fds) {
    char buf[4096], control[CMSG_SPACE(sizeof(int) * MAX_FDS)];
    struct iovec iov = { buf, len < (int) sizeof(buf) ? len : (int) sizeof(buf) };
    struct msghdr msg;
    memset(&msg, 0, sizeof(msg));
    msg.msg_iov = &iov;
    msg.msg_iovlen = 1;
    msg.msg_control = control;
    msg.msg_controllen = sizeof(control);
    ssize_t n = recvmsg(fd, &msg, 0);
    if (n < 0) return -1;
    jint got[MAX_FDS + 1] = { 0 };
    for (struct cmsghdr *c = CMSG_FIRSTHDR(&msg); c; c = CMSG_NXTHDR(&msg, c)) {
        if (c->cmsg_level != SOL_SOCKET || c->cmsg_type != SCM_RIGHTS) continue;
        int count = (c->cmsg_len - CMSG_LEN(0)) / sizeof(int);
        for (int i = 0; i < count && got[0] < MAX_FDS; i++) memcpy(&got[1 + got[0]++], CMSG_DATA(c) + i * sizeof(int), sizeof(int));
    }
    (*env)->SetIntArrayRegion(env, fds, 0, MAX_FDS + 1, got);
    (*env)->SetByteArrayRegion(env, b, off, n, (jbyte *) buf);
    return n;
}

JNIEXPORT jint JNICALL Java_unnamed_LocalSocketShadow_send0(JNIEnv *env, jclass cls, jint fd, jbyteArray b, jint off, jint len) {
    jbyte buf[4096];
    if (len > (jint) sizeof(buf)) len = sizeof(buf);
    (*env)->GetByteArrayRegion(env, b, off, len, buf);
    return send(fd, buf, len, MSG_NOSIGNAL);
}

/* Closes once: the descriptor is marked -1, so an impl sharing it (or its finalizer) closes nothing later. */
JNIEXPORT void JNICALL Java_unnamed_LocalSocketShadow_close0(JNIEnv *env, jclass cls, jobject fdo) {
    int fd = (*env)->GetIntField(env, fdo, fd_field(env));
    if (fd < 0) return;
    (*env)->SetIntField(env, fdo, fd_field(env), -1);
    shutdown(fd, SHUT_RDWR);
    close(fd);
}
