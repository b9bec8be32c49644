/*
 * nwclient.h - STAND-IN for the Novell Client 32's connection table.
 * These machines have no NetWare client nor network: the stand-in reads the
 * workstation's connections from the text file that NWCLIENT_CONNECTIONS names.
 * Only what JniClient32.c calls is here.
 */
#ifndef NWCLIENT_H
#define NWCLIENT_H

#define NW_MAX_CONNECTIONS 64
#define NW_MAX_NAME 256

typedef struct {
	char tree[NW_MAX_NAME];
	char server[NW_MAX_NAME];
	char user[NW_MAX_NAME];
} NWConnection;

// Fills conns with the workstation's connections, the primary first; returns their count
int NWGetConnections(NWConnection conns[NW_MAX_CONNECTIONS]);

#endif
