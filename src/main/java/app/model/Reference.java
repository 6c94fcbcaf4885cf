package app.model;

/** A stored object that ObjectSerializer writes by id and hash bytes. */
public interface Reference {
    int getId();

    byte[] getBytes();
}
