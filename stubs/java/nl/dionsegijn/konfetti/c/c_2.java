// Stand-in: konfetti's older enum Shape (CIRCLE, RECT) under the name the copied WhenMappings uses; konfetti 1.2.5 on Maven Central has Shape as an interface.
package nl.dionsegijn.konfetti.c;

public enum c_2 {
    CIRCLE, RECT
}
