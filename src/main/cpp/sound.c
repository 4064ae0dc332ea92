/*
 * libsound: ChangeUtils.change(path, mode) plays a recording through FMOD with one of six effects
 * (0 plain, 1 luoli, 2 dashu, 3 jingsong, 4 gaoguai, 5 kongling) and returns when it has ended.
 */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>
#include "fmod.h"

static void add_dsp(FMOD_SYSTEM *system, FMOD_CHANNEL *channel, FMOD_DSP **dsp, FMOD_DSP_TYPE type,
                    float first_value, int other_index, float other_value) {
    FMOD_System_CreateDSPByType(system, type, dsp);
    FMOD_DSP_SetParameterFloat(*dsp, 0, first_value);
    if (other_index >= 0) FMOD_DSP_SetParameterFloat(*dsp, other_index, other_value);
    FMOD_Channel_AddDSP(channel, 0, *dsp);
}

JNIEXPORT void JNICALL
Java_com_almefen_example_utils_ChangeUtils_change(JNIEnv *env, jclass clazz, jstring path_, jint mode) {
    const char *path = (*env)->GetStringUTFChars(env, path_, NULL);
    FMOD_SYSTEM *system = NULL;
    FMOD_SOUND *sound = NULL;
    FMOD_CHANNEL *channel = NULL;
    FMOD_DSP *dsp = NULL;
    FMOD_BOOL playing = 1;
    float frequency;

    FMOD_System_Create(&system);
    FMOD_System_Init(system, 32, FMOD_INIT_NORMAL, NULL);
    if (FMOD_System_CreateSound(system, path, FMOD_DEFAULT, NULL, &sound) != FMOD_OK) {
        fprintf(stderr, "libsound: cannot open %s\n", path);
        goto end;
    }
    FMOD_System_PlaySound(system, sound, NULL, 1, &channel);
    switch (mode) {
        case 1: /* luoli: pitch up */
            add_dsp(system, channel, &dsp, FMOD_DSP_TYPE_PITCHSHIFT, 2.5f, -1, 0);
            break;
        case 2: /* dashu: pitch down */
            add_dsp(system, channel, &dsp, FMOD_DSP_TYPE_PITCHSHIFT, 0.8f, -1, 0);
            break;
        case 3: /* jingsong: tremolo */
            add_dsp(system, channel, &dsp, FMOD_DSP_TYPE_TREMOLO, 5, -1, 0);
            break;
        case 4: /* gaoguai: faster and higher, with a flange */
            FMOD_Channel_GetFrequency(channel, &frequency);
            FMOD_Channel_SetFrequency(channel, frequency * 1.6f);
            add_dsp(system, channel, &dsp, FMOD_DSP_TYPE_FLANGE, 50, FMOD_DSP_FLANGE_DEPTH, 1);
            break;
        case 5: /* kongling: echo */
            add_dsp(system, channel, &dsp, FMOD_DSP_TYPE_ECHO, 300, FMOD_DSP_ECHO_FEEDBACK, 20);
            break;
        default:
            break;
    }
    FMOD_Channel_SetPaused(channel, 0);
    while (playing) {
        FMOD_Channel_IsPlaying(channel, &playing);
        FMOD_System_Update(system);
        usleep(50 * 1000);
    }
    end:
    if (dsp) FMOD_DSP_Release(dsp);
    if (sound) FMOD_Sound_Release(sound);
    FMOD_System_Close(system);
    FMOD_System_Release(system);
    (*env)->ReleaseStringUTFChars(env, path_, path);
}
