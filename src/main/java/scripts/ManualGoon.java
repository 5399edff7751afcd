package scripts;

public class ManualGoon {
}
