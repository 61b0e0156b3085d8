/*
 * Stand-in for the TV cast SDK's device: a TV found on the local network.
 */
package castbean;

public class Device {

    public static class Info {
        private final String name;

        public Info(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Info info;

    public Device(Info info) {
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }
}
