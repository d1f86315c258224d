package lorrira.tasks;

/**
 * State shared by the banking and logout tasks; they hold it and call nothing on it.
 */
public class TaskHelper {
}
