package persistence;

public interface DbFunction {
    Object apply_2(Object input);
}
