/*
 * Stand-in for the FMOD engine (not served), built for the host as libfmod and libfmodL.
 * It opens the file, keeps the DSP settings it is given, prints (and, with FMOD_LOG set, appends to
 * that file) what it was asked to play with which effect, and reports playing for the clip's length
 * as its WAV header gives it (at once done for anything else). No sound is made.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "fmod.h"

#define MAX_DSP 4

struct FMOD_SYSTEM { int channels; };
struct FMOD_SOUND { char path[1024]; double seconds; };
struct FMOD_DSP { FMOD_DSP_TYPE type; float params[4]; };
struct FMOD_CHANNEL {
    FMOD_SOUND *sound;
    FMOD_DSP *dsp[MAX_DSP];
    int ndsp;
    float frequency;
    int paused;
    double started;
};

static const char *dsp_name(FMOD_DSP_TYPE t) {
    switch (t) {
        case FMOD_DSP_TYPE_ECHO: return "echo";
        case FMOD_DSP_TYPE_FLANGE: return "flange";
        case FMOD_DSP_TYPE_PITCHSHIFT: return "pitchshift";
        case FMOD_DSP_TYPE_TREMOLO: return "tremolo";
    }
    return "dsp";
}

static double now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

static unsigned le32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (unsigned) p[3] << 24; }

/* Length of a RIFF/WAVE clip from its byte rate and data chunk; 0 when it is no WAV. */
static double wav_seconds(FILE *f) {
    unsigned char h[12], c[8], fmt[16];
    unsigned rate = 0;
    if (fread(h, 1, 12, f) != 12 || memcmp(h, "RIFF", 4) || memcmp(h + 8, "WAVE", 4)) return 0;
    while (fread(c, 1, 8, f) == 8) {
        unsigned size = le32(c + 4);
        if (!memcmp(c, "fmt ", 4) && size >= 16 && fread(fmt, 1, 16, f) == 16) {
            rate = le32(fmt + 8);
            size -= 16;
        } else if (!memcmp(c, "data", 4)) {
            return rate ? (double) size / rate : 0;
        }
        if (fseek(f, size + (size & 1), SEEK_CUR)) break;
    }
    return 0;
}

FMOD_RESULT FMOD_System_Create(FMOD_SYSTEM **system) {
    *system = calloc(1, sizeof(FMOD_SYSTEM));
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_Init(FMOD_SYSTEM *system, int maxchannels, FMOD_INITFLAGS flags, void *extra) {
    (void) flags; (void) extra;
    system->channels = maxchannels;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_CreateSound(FMOD_SYSTEM *system, const char *name, FMOD_MODE mode, void *exinfo, FMOD_SOUND **sound) {
    (void) system; (void) mode; (void) exinfo;
    FILE *f = name ? fopen(name, "rb") : NULL;
    if (!f) return FMOD_ERR_FILE_NOTFOUND;
    FMOD_SOUND *s = calloc(1, sizeof(FMOD_SOUND));
    snprintf(s->path, sizeof(s->path), "%s", name);
    s->seconds = wav_seconds(f);
    fclose(f);
    *sound = s;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_CreateDSPByType(FMOD_SYSTEM *system, FMOD_DSP_TYPE type, FMOD_DSP **dsp) {
    (void) system;
    *dsp = calloc(1, sizeof(FMOD_DSP));
    (*dsp)->type = type;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_PlaySound(FMOD_SYSTEM *system, FMOD_SOUND *sound, FMOD_CHANNELGROUP *group, FMOD_BOOL paused, FMOD_CHANNEL **channel) {
    (void) system; (void) group;
    if (!sound) return FMOD_ERR_INVALID_PARAM;
    FMOD_CHANNEL *c = calloc(1, sizeof(FMOD_CHANNEL));
    c->sound = sound;
    c->frequency = 44100;
    c->paused = 1;
    *channel = c;
    return paused ? FMOD_OK : FMOD_Channel_SetPaused(c, 0);
}

FMOD_RESULT FMOD_System_Update(FMOD_SYSTEM *system) { (void) system; return FMOD_OK; }
FMOD_RESULT FMOD_System_Close(FMOD_SYSTEM *system) { (void) system; return FMOD_OK; }
FMOD_RESULT FMOD_System_Release(FMOD_SYSTEM *system) { free(system); return FMOD_OK; }
FMOD_RESULT FMOD_Sound_Release(FMOD_SOUND *sound) { free(sound); return FMOD_OK; }
FMOD_RESULT FMOD_DSP_Release(FMOD_DSP *dsp) { free(dsp); return FMOD_OK; }

FMOD_RESULT FMOD_DSP_SetParameterFloat(FMOD_DSP *dsp, int index, float value) {
    if (index < 0 || index >= 4) return FMOD_ERR_INVALID_PARAM;
    dsp->params[index] = value;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_AddDSP(FMOD_CHANNEL *channel, int index, FMOD_DSP *dsp) {
    (void) index;
    if (channel->ndsp == MAX_DSP) return FMOD_ERR_INVALID_PARAM;
    channel->dsp[channel->ndsp++] = dsp;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_GetFrequency(FMOD_CHANNEL *channel, float *frequency) { *frequency = channel->frequency; return FMOD_OK; }
FMOD_RESULT FMOD_Channel_SetFrequency(FMOD_CHANNEL *channel, float frequency) { channel->frequency = frequency; return FMOD_OK; }

/* Unpausing starts the clip: the line says what plays with which effects. */
FMOD_RESULT FMOD_Channel_SetPaused(FMOD_CHANNEL *channel, FMOD_BOOL paused) {
    if (channel->paused && !paused) {
        char line[2048];
        int n = snprintf(line, sizeof(line), "FMOD play %s frequency=%.0f", channel->sound->path, channel->frequency);
        for (int i = 0; i < channel->ndsp && n < (int) sizeof(line); i++) {
            FMOD_DSP *d = channel->dsp[i];
            n += snprintf(line + n, sizeof(line) - n, " %s(%g,%g)", dsp_name(d->type), d->params[0], d->params[1]);
        }
        printf("%s\n", line);
        fflush(stdout);
        const char *log = getenv("FMOD_LOG");
        FILE *f = log ? fopen(log, "a") : NULL;
        if (f) {
            fprintf(f, "%s\n", line);
            fclose(f);
        }
        channel->started = now();
    }
    channel->paused = paused;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_IsPlaying(FMOD_CHANNEL *channel, FMOD_BOOL *isplaying) {
    double length = channel->sound->seconds * 44100 / channel->frequency;
    *isplaying = !channel->paused && now() - channel->started < length;
    return FMOD_OK;
}
