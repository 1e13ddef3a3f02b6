// Stand-in for biometriclib, which no registry serves: the project only declares a field of this type and never uses it.
package com.nestia.biometriclib;

public class BiometricPromptManager {
}
