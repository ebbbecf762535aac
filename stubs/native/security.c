/*
 * Stand-in for libsecurity, the native key store behind com.brinedor.security.LockerKeyStore,
 * which can't be had. It holds no key text and decodes nothing: for each key name it hands out a
 * secret of its own, 32 hex digits mixed from the name and a random seed. The seed is made on
 * first use and kept outside the project, in the file $LIBSECURITY_SEED or else
 * ~/.libsecurity-seed, so a name gives the same secret on every run and a password that was set
 * can be checked again.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define SEED_SIZE 32

static unsigned char seed[SEED_SIZE];
static int seeded;
static pthread_mutex_t seed_lock = PTHREAD_MUTEX_INITIALIZER;

static int read_seed(const char *path) {
    FILE *file = fopen(path, "rb");
    size_t n = 0;
    if (file != NULL) {
        n = fread(seed, 1, SEED_SIZE, file);
        fclose(file);
    }
    return n == SEED_SIZE;
}

static void random_seed(void) {
    FILE *random = fopen("/dev/urandom", "rb");
    if (random == NULL || fread(seed, 1, SEED_SIZE, random) != SEED_SIZE) {
        abort();
    }
    fclose(random);
}

/* Reads the seed file, or makes a new seed and writes it there for the next runs. */
static void load_seed(void) {
    char path[4096] = "";
    const char *given = getenv("LIBSECURITY_SEED");
    const char *home = getenv("HOME");
    if (given != NULL && *given) {
        snprintf(path, sizeof path, "%s", given);
    } else if (home != NULL && *home) {
        snprintf(path, sizeof path, "%s/.libsecurity-seed", home);
    }
    if (path[0] && read_seed(path)) {
        return;
    }
    random_seed();
    if (path[0]) {
        int fd = open(path, O_WRONLY | O_CREAT | O_EXCL, 0600);
        if (fd >= 0) {
            int written = write(fd, seed, SEED_SIZE) == SEED_SIZE;
            close(fd);
            if (!written) {
                unlink(path);
            }
        } else if (errno == EEXIST) {
            /* another process made it first: use that one */
            read_seed(path);
        }
    }
}

static uint64_t mix(uint64_t h) {
    h ^= h >> 33;
    h *= 0xff51afd7ed558ccdULL;
    h ^= h >> 33;
    h *= 0xc4ceb9fe1a85ec53ULL;
    h ^= h >> 33;
    return h;
}

static uint64_t lane(uint64_t h, const char *name) {
    size_t i;
    for (i = 0; i < SEED_SIZE; i++) {
        h = mix(h ^ ((uint64_t) seed[i] << (8 * (i % 8))) ^ i);
    }
    for (i = 0; name[i]; i++) {
        h = mix(h ^ (unsigned char) name[i]);
    }
    return mix(h ^ i);
}

JNIEXPORT jstring JNICALL
Java_com_brinedor_security_LockerKeyStore_getApiValueByKey(JNIEnv *env, jclass type, jstring key) {
    char secret[33];
    const char *name;
    if (key == NULL) {
        return NULL;
    }
    pthread_mutex_lock(&seed_lock);
    if (!seeded) {
        load_seed();
        seeded = 1;
    }
    pthread_mutex_unlock(&seed_lock);
    name = (*env)->GetStringUTFChars(env, key, NULL);
    if (name == NULL) {
        return NULL;
    }
    snprintf(secret, sizeof secret, "%016llx%016llx",
             (unsigned long long) lane(1, name), (unsigned long long) lane(2, name));
    (*env)->ReleaseStringUTFChars(env, key, name);
    return (*env)->NewStringUTF(env, secret);
}
