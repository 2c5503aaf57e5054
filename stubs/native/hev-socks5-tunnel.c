/* Stand-in for libhev-socks5-tunnel.so (behind com.torvidor.mypgallery.dpi.TProxy): reads its config,
 * then counts what it reads from the TUN fd until stopped; TProxyGetStats reports the counts. */
#include <jni.h>
#include <pthread.h>
#include <poll.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static volatile int running;
static volatile long long packets, bytes;
static pthread_t reader;

static void *read_tun(void *arg) {
    int fd = (int) (long) arg;
    char buf[65536];
    while (running) {
        struct pollfd p = { fd, POLLIN, 0 };
        if (poll(&p, 1, 100) <= 0) continue;
        ssize_t n = read(fd, buf, sizeof(buf));
        if (n <= 0) break;
        packets++;
        bytes += n;
    }
    return NULL;
}

JNIEXPORT void JNICALL Java_com_torvidor_mypgallery_dpi_TProxy_TProxyStartService(JNIEnv *env, jclass cls, jstring path, jint fd) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "r");
    (*env)->ReleaseStringUTFChars(env, path, p);
    char config[4096];
    size_t n = f ? fread(config, 1, sizeof(config) - 1, f) : 0;
    if (f) fclose(f);
    config[n] = 0;
    if (running || !strstr(config, "socks5:") || !strstr(config, "port:")) return;
    packets = bytes = 0;
    running = 1;
    if (pthread_create(&reader, NULL, read_tun, (void *) (long) fd)) running = 0;
}

JNIEXPORT void JNICALL Java_com_torvidor_mypgallery_dpi_TProxy_TProxyStopService(JNIEnv *env, jclass cls) {
    if (!running) return;
    running = 0;
    pthread_join(reader, NULL);
}

JNIEXPORT jlongArray JNICALL Java_com_torvidor_mypgallery_dpi_TProxy_TProxyGetStats(JNIEnv *env, jclass cls) {
    jlong stats[4] = { packets, bytes, 0, 0 };
    jlongArray out = (*env)->NewLongArray(env, 4);
    (*env)->SetLongArrayRegion(env, out, 0, 4, stats);
    return out;
}
