// Stand-in for Material's CornerSize interface.
package r1;

public interface c_2 {
}
