/*
 * Names the five backends HttpClients can route a service to; getAll returns a new array on each
 * call.
 */
package network;

public enum ServerTarget {
    Java, Go, webh5,Payment,Stat;

    public static ServerTarget[] getAll() {
        return new ServerTarget[]{Java, Go, webh5,Payment,Stat};
    }
}
