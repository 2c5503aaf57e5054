/* Stand-in for libdpi.so (ciadpi behind com.torvidor.mypgallery.dpi.DpiNative): a plain SOCKS5 CONNECT
 * relay on -i/-p that hands each outbound socket's fd over the -P unix socket before connecting. */
#include <jni.h>
#include <pthread.h>
#include <poll.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <netdb.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>
#include <sys/un.h>

#define MAX_LISTENERS 16

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int listeners[MAX_LISTENERS];
static int listener_count;
static volatile int stop_generation;

struct client {
    int fd;
    char protect_path[108];
};

static int read_full(int fd, unsigned char *buf, int len) {
    int got = 0;
    while (got < len) {
        ssize_t n = read(fd, buf + got, len - got);
        if (n <= 0) return -1;
        got += n;
    }
    return 0;
}

/* Sends the fd with one byte over the unix socket at path and waits for the one-byte answer. */
static int protect_fd(int fd, const char *path) {
    struct sockaddr_un addr;
    int s = socket(AF_UNIX, SOCK_STREAM, 0);
    if (s < 0) return -1;
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    strncpy(addr.sun_path, path, sizeof(addr.sun_path) - 1);
    if (connect(s, (struct sockaddr *) &addr, sizeof(addr)) < 0) { close(s); return -1; }
    char byte = 1, answer = 0;
    struct iovec iov = { &byte, 1 };
    char control[CMSG_SPACE(sizeof(int))];
    struct msghdr msg;
    memset(&msg, 0, sizeof(msg));
    memset(control, 0, sizeof(control));
    msg.msg_iov = &iov;
    msg.msg_iovlen = 1;
    msg.msg_control = control;
    msg.msg_controllen = sizeof(control);
    struct cmsghdr *cmsg = CMSG_FIRSTHDR(&msg);
    cmsg->cmsg_level = SOL_SOCKET;
    cmsg->cmsg_type = SCM_RIGHTS;
    cmsg->cmsg_len = CMSG_LEN(sizeof(int));
    memcpy(CMSG_DATA(cmsg), &fd, sizeof(int));
    int ok = sendmsg(s, &msg, 0) == 1 && read(s, &answer, 1) == 1;
    close(s);
    return ok ? 0 : -1;
}

static void reply(int fd, unsigned char code) {
    unsigned char r[10] = { 5, code, 0, 1, 0, 0, 0, 0, 0, 0 };
    write(fd, r, sizeof(r));
}

static void relay(int a, int b) {
    struct pollfd p[2] = { { a, POLLIN, 0 }, { b, POLLIN, 0 } };
    char buf[16384];
    while (poll(p, 2, -1) > 0) {
        for (int i = 0; i < 2; i++) {
            if (!p[i].revents) continue;
            ssize_t n = read(p[i].fd, buf, sizeof(buf));
            if (n <= 0) return;
            for (ssize_t off = 0; off < n;) {
                ssize_t w = write(p[1 - i].fd, buf + off, n - off);
                if (w <= 0) return;
                off += w;
            }
        }
    }
}

static void *serve(void *arg) {
    struct client *c = arg;
    unsigned char buf[262];
    int out = -1;
    char host[256], port[8];
    if (read_full(c->fd, buf, 2) || buf[0] != 5 || read_full(c->fd, buf + 2, buf[1])) goto done;
    write(c->fd, "\x05\x00", 2);
    if (read_full(c->fd, buf, 4) || buf[0] != 5) goto done;
    if (buf[1] != 1) { reply(c->fd, 7); goto done; }
    int family = AF_UNSPEC;
    if (buf[3] == 1) {
        if (read_full(c->fd, buf, 4)) goto done;
        inet_ntop(AF_INET, buf, host, sizeof(host));
        family = AF_INET;
    } else if (buf[3] == 4) {
        if (read_full(c->fd, buf, 16)) goto done;
        inet_ntop(AF_INET6, buf, host, sizeof(host));
        family = AF_INET6;
    } else if (buf[3] == 3) {
        if (read_full(c->fd, buf, 1) || read_full(c->fd, (unsigned char *) host, buf[0])) goto done;
        host[buf[0]] = 0;
    } else { reply(c->fd, 8); goto done; }
    if (read_full(c->fd, buf, 2)) goto done;
    snprintf(port, sizeof(port), "%d", (buf[0] << 8) | buf[1]);
    struct addrinfo hints, *res = NULL;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = family;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) || !res) { reply(c->fd, 4); goto done; }
    out = socket(res->ai_family, SOCK_STREAM, 0);
    if (out < 0 || (c->protect_path[0] && protect_fd(out, c->protect_path))) { freeaddrinfo(res); reply(c->fd, 1); goto done; }
    if (connect(out, res->ai_addr, res->ai_addrlen) < 0) { freeaddrinfo(res); reply(c->fd, 5); goto done; }
    freeaddrinfo(res);
    reply(c->fd, 0);
    relay(c->fd, out);
done:
    if (out >= 0) close(out);
    close(c->fd);
    free(c);
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_torvidor_mypgallery_dpi_DpiNative_startProxy(JNIEnv *env, jclass cls, jobjectArray args) {
    char ip[64] = "127.0.0.1", protect_path[108] = "";
    int port = 1080;
    int argc = (*env)->GetArrayLength(env, args);
    for (int i = 1; i + 1 < argc; i++) {
        jstring k = (*env)->GetObjectArrayElement(env, args, i), v = (*env)->GetObjectArrayElement(env, args, i + 1);
        const char *key = (*env)->GetStringUTFChars(env, k, NULL), *val = (*env)->GetStringUTFChars(env, v, NULL);
        if (!strcmp(key, "-i") || !strcmp(key, "--ip")) { strncpy(ip, val, sizeof(ip) - 1); i++; }
        else if (!strcmp(key, "-p") || !strcmp(key, "--port")) { port = atoi(val); i++; }
        else if (!strcmp(key, "-P") || !strcmp(key, "--protect-path")) { strncpy(protect_path, val, sizeof(protect_path) - 1); i++; }
        (*env)->ReleaseStringUTFChars(env, k, key);
        (*env)->ReleaseStringUTFChars(env, v, val);
    }
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof(addr));
    addr.sin_family = AF_INET;
    addr.sin_port = htons(port);
    int one = 1, srv = socket(AF_INET, SOCK_STREAM, 0);
    setsockopt(srv, SOL_SOCKET, SO_REUSEADDR, &one, sizeof(one));
    if (srv < 0 || inet_pton(AF_INET, ip, &addr.sin_addr) != 1 || bind(srv, (struct sockaddr *) &addr, sizeof(addr)) || listen(srv, 64)) {
        if (srv >= 0) close(srv);
        return 1;
    }
    pthread_mutex_lock(&lock);
    int generation = stop_generation;
    if (listener_count < MAX_LISTENERS) listeners[listener_count++] = srv;
    pthread_mutex_unlock(&lock);
    while (generation == stop_generation) {
        struct pollfd p = { srv, POLLIN, 0 };
        if (poll(&p, 1, 100) <= 0 || !(p.revents & POLLIN)) continue;
        int fd = accept(srv, NULL, NULL);
        if (fd < 0) continue;
        struct client *c = malloc(sizeof(*c));
        c->fd = fd;
        memcpy(c->protect_path, protect_path, sizeof(protect_path));
        pthread_t t;
        if (pthread_create(&t, NULL, serve, c)) { close(fd); free(c); continue; }
        pthread_detach(t);
    }
    pthread_mutex_lock(&lock);
    for (int i = 0; i < listener_count; i++) {
        if (listeners[i] == srv) listeners[i] = listeners[--listener_count];
    }
    pthread_mutex_unlock(&lock);
    close(srv);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_torvidor_mypgallery_dpi_DpiNative_stopProxy(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    stop_generation++;
    for (int i = 0; i < listener_count; i++) shutdown(listeners[i], SHUT_RDWR);
    pthread_mutex_unlock(&lock);
    return 0;
}
