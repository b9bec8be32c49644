/*
 * nwclient.c - STAND-IN for the Novell Client 32's connection table.
 * Reads the connections afresh on every call from the file that the environment
 * variable NWCLIENT_CONNECTIONS names: one connection a line, "TREE SERVER USER",
 * the first line the primary connection. Unset, or no such file: no connections.
 */
#include <stdio.h>
#include <stdlib.h>
#include "nwclient.h"

int NWGetConnections(NWConnection conns[NW_MAX_CONNECTIONS]) {
	int count = 0;
	char line[3 * NW_MAX_NAME];
	const char *path = getenv("NWCLIENT_CONNECTIONS");
	FILE *table = path ? fopen(path, "r") : NULL;

	if (table == NULL) {
		return(0);
	}
	while (count < NW_MAX_CONNECTIONS && fgets(line, sizeof(line), table)) {
		NWConnection *conn = &conns[count];
		if (sscanf(line, "%255s %255s %255s", conn->tree, conn->server, conn->user) == 3) {
			count++;
		}
	}
	fclose(table);
	return(count);
}
