/*
 * Calls each public JniClient32 query once, in a fixed order, and prints either the returned code
 * or the parsed fields. Every JniClientResult is checked through cCode before data is read,
 * because a native reply with no separator leaves data null and cCode at -1. The tree list and the
 * server list drive per-entry user lookups, so the native library is called once more for each
 * listed name. All results go to standard output.
 */
package com.velnevo.jni.client.test;

import com.velnevo.jni.client.JniClient32;
import com.velnevo.jni.client.JniClientResult;

public class Main {

    // main
    ////////////////////////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        // Creating the first JniClient32 runs its static initializer, which loads the native
        // library before any native method below is called.
        JniClient32 jc = new JniClient32();
        JniClientResult jniResultVersion;
        JniClientResult jniResultDefaultUser;
        JniClientResult jniResultTrees;
        JniClientResult jniResultDefaultSrv;
        JniClientResult jniResultServers;

        // GetVersion()
        ////////////////////////////////////////////////////////////////////////////////
        System.out.println(
                "###############################################" + " \n" +
                        "getVersion() ...");
        jniResultVersion = jc.getVersion();
        // SUCCESS is a static constant read through the instance. Any non-zero code takes this
        // branch, including -1 for a reply that could not be split.
        if (jniResultVersion.cCode != jniResultVersion.SUCCESS) {
            System.out.println(
                    "getVersion cCode = " + jniResultVersion.cCode);
        }
        else {
            // getVersion appends a separator and the Java-side version to the native string. For
            // example, a native "0|1.2" becomes "0|1.2|" plus that constant, which parses to code
            // 0 with data[0] "1.2" and data[1] the constant.
            System.out.println(
                    "     getVersion() = " +
                            "DLL v" + jniResultVersion.data[0] + "/ " +
                            "JAR v" + jniResultVersion.data[1]);
        }

        // Get DefaultUser
        ////////////////////////////////////////////////////////////////////////////////
        System.out.println(
                "###############################################" + " \n" +
                        "getDefaultUser() ...");
        // getDefaultUser looks up the user of the first connected tree. If the tree list fails,
        // the tree-list result is returned instead. If the first tree name is empty, the
        // successful tree-list result comes back, so the line printed below is that empty entry
        // rather than a user.
        jniResultDefaultUser = jc.getDefaultUser();
        if (jniResultDefaultUser.cCode != jniResultDefaultUser.SUCCESS) {
            System.out.println(
                    "getDefaultUser cCode = " + jniResultDefaultUser.cCode);
        }
        else {
            String userName = jniResultDefaultUser.data[0];
            System.out.println(
                    "     getDefaultUser() = " + userName);
        }

        // Get ConnectedTrees, and UserByTrees
        ////////////////////////////////////////////////////////////////////////////////
        System.out.println(
                "###############################################" + " \n" +
                        "getConnectedTrees() ...");
        jniResultTrees = jc.getConnectedTrees();
        if (jniResultTrees.cCode != jniResultTrees.SUCCESS) {
            System.out.println(
                    "getConnectedTrees cCode = " + jniResultTrees.cCode);
        }
        else {
            // String.split drops trailing empty strings. An empty payload after the code still
            // yields one empty entry, so this loop runs at least once on success.
            for(int i = 0; i < jniResultTrees.data.length; i++) {
                JniClientResult jniResultGetUser;
                String treeName = jniResultTrees.data[i];
                System.out.println(
                        "Tree #" + i + ": " + treeName);
                // Each tree name triggers its own native lookup, and its failure is reported
                // without stopping the loop.
                jniResultGetUser = jc.getUserByTree(treeName);
                if (jniResultGetUser.cCode != jniResultGetUser.SUCCESS) {
                    System.out.println("     getUserByTree cCode = " + jniResultGetUser.cCode);
                }
                else {
                    // Only the first field of the reply is shown; any further separated fields are
                    // ignored.
                    String userName = jniResultGetUser.data[0];
                    System.out.println(
                            "     getUserByTree(\"" + treeName + "\") = " + userName);
                }
            }
        }

        // Get ConnectedServers, and UserByServer
        ////////////////////////////////////////////////////////////////////////////////
        System.out.println(
                "###############################################" + " \n" +
                        "getConnectedServers() ...");
        jniResultServers = jc.getConnectedServers();
        if (jniResultServers.cCode != jniResultServers.SUCCESS) {
            System.out.println(
                    "getConnectedServers cCode = " + jniResultServers.cCode);
        }
        else {
            // The same split rules apply as for trees, so an empty server list still produces one
            // iteration with an empty name.
            for(int i = 0; i < jniResultServers.data.length; i++) {
                JniClientResult jniResultGetUser;
                String serverName = jniResultServers.data[i];
                System.out.println(
                        "Server #" + i + ": " + serverName);
                jniResultGetUser = jc.getUserByServer(serverName);
                if (jniResultGetUser.cCode != jniResultGetUser.SUCCESS) {
                    System.out.println("     getUserByServer cCode = " + jniResultGetUser.cCode);
                }
                else {
                    String userName = jniResultGetUser.data[0];
                    System.out.println(
                            "     getUserByServer(\"" + serverName + "\") = " + userName);
                }
            }
        }

        // Get DefaultServer
        ////////////////////////////////////////////////////////////////////////////////

        System.out.println(
                "###############################################" + " \n" +
                        "getDefaultServer() ...");
        // This query is independent of the server loop above, so its result is not checked against
        // the listed servers.
        jniResultDefaultSrv = jc.getDefaultServer();
        if (jniResultDefaultSrv.cCode != jniResultDefaultSrv.SUCCESS) {
            System.out.println(
                    "getDefaultServer cCode = " + jniResultDefaultSrv.cCode);
        }
        else {
            String serverName = jniResultDefaultSrv.data[0];
            System.out.println(
                    "     getDefaultServer() = " + serverName);
        }
        System.out.println(
                "###############################################" );

    }
}
