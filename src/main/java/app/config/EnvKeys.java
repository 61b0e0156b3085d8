/*
 * Supplies five fixed key strings, each picked on every call between a test value and a non-test
 * value by ScreenUtils.isTestEnv(). Nothing is cached, so each call checks the environment again
 * and follows any change in it.
 */
package app.config;

import app.util.ScreenUtils;

public class EnvKeys {
    public static String primaryKey() {
        return ScreenUtils.isTestEnv() ? "1078dcc41356466a8f6039a652c0b6e6" : "f74b92f5822f40e38858fe0f037a3dd9";
    }

    public static String secondaryKey() {
        return ScreenUtils.isTestEnv() ? "a0e43a88c65d4a2994d8b2d960cca98e" : "f09310479d1149acb2628b36ee9959da";
    }

    public static String tertiaryKey() {
        return ScreenUtils.isTestEnv() ? "3b1f1cff81d9472aaf0c70bd8334552e" : "abd524d00da34dc68c8dc9b9ff38f134";
    }

    public static String quaternaryKey() {
        return ScreenUtils.isTestEnv() ? "32f788fabe2d40b7bb0300d2eea95c4a" : "14ee599562334a61838eadca98d52ac7";
    }

    public static String quinaryKey() {
        return ScreenUtils.isTestEnv() ? "0ade73de6aad4ae49aa49fa1b2a4ddee" : "e027cc886312407383ced9ed3bc38567";
    }
}
