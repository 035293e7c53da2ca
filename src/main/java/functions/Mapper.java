package functions;

public interface Mapper {
    Object apply_2(Object input);
}
