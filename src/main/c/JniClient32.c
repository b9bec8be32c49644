/*
 * JniClient32.c - native half of com.velnevo.jni.client.JniClient32.
 * Asks the Novell Client 32 for the workstation's connections and answers each
 * call as "cCode|data|data..." for JniClientResult to parse.
 */
#include <stdio.h>
#include <string.h>
#include <strings.h>
#include "com_velnevo_jni_client_JniClient32.h"
#include "nwclient.h"

#define VERSION_C "2026.1211.0030"

#define SUCCESS 0
#define DLL_ERROR_NOT_CONNECTED 1  // no connection, or none to the name asked

#define SEPARATOR "|"
#define RESULT_SIZE (NW_MAX_CONNECTIONS * (NW_MAX_NAME + 1) + 16)

// Answers "cCode|data"
static jstring answer(JNIEnv *env, int cCode, const char *data) {
	char result[RESULT_SIZE];
	snprintf(result, sizeof(result), "%d" SEPARATOR "%s", cCode, data);
	return((*env)->NewStringUTF(env, result));
}

// Tree or server name of a connection
static const char *nameOf(NWConnection *conn, int byTree) {
	return(byTree ? conn->tree : conn->server);
}

// Answers each tree or server name once, in connection order
static jstring answerNames(JNIEnv *env, int byTree) {
	NWConnection conns[NW_MAX_CONNECTIONS];
	int count = NWGetConnections(conns);
	char names[RESULT_SIZE] = "";

	if (count == 0) {
		return(answer(env, DLL_ERROR_NOT_CONNECTED, ""));
	}
	for (int i = 0; i < count; i++) {
		int j = 0;
		while (j < i && strcasecmp(nameOf(&conns[j], byTree), nameOf(&conns[i], byTree)) != 0) {
			j++;
		}
		if (j == i) {
			if (i > 0) {
				strcat(names, SEPARATOR);
			}
			strcat(names, nameOf(&conns[i], byTree));
		}
	}
	return(answer(env, SUCCESS, names));
}

// Answers the user of the first connection to the tree or server named
static jstring answerUser(JNIEnv *env, jstring jName, int byTree) {
	NWConnection conns[NW_MAX_CONNECTIONS];
	int count = NWGetConnections(conns);
	const char *name = (*env)->GetStringUTFChars(env, jName, NULL);
	int i = 0;

	while (i < count && strcasecmp(nameOf(&conns[i], byTree), name) != 0) {
		i++;
	}
	(*env)->ReleaseStringUTFChars(env, jName, name);
	if (i == count) {
		return(answer(env, DLL_ERROR_NOT_CONNECTED, ""));
	}
	return(answer(env, SUCCESS, conns[i].user));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetVersion(JNIEnv *env, jobject self) {
	return(answer(env, SUCCESS, VERSION_C));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetConnectedTrees(JNIEnv *env, jobject self) {
	return(answerNames(env, 1));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetConnectedServers(JNIEnv *env, jobject self) {
	return(answerNames(env, 0));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetUserByServer(JNIEnv *env, jobject self, jstring serverName) {
	return(answerUser(env, serverName, 0));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetUserByTree(JNIEnv *env, jobject self, jstring treeName) {
	return(answerUser(env, treeName, 1));
}

JNIEXPORT jstring JNICALL Java_com_velnevo_jni_client_JniClient32_NativeGetDefaultServer(JNIEnv *env, jobject self) {
	NWConnection conns[NW_MAX_CONNECTIONS];

	if (NWGetConnections(conns) == 0) {
		return(answer(env, DLL_ERROR_NOT_CONNECTED, ""));
	}
	return(answer(env, SUCCESS, conns[0].server));
}
