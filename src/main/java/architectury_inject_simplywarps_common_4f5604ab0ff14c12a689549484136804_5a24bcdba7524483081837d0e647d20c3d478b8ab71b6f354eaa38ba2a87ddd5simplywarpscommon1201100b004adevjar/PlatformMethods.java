package architectury_inject_simplywarps_common_4f5604ab0ff14c12a689549484136804_5a24bcdba7524483081837d0e647d20c3d478b8ab71b6f354eaa38ba2a87ddd5simplywarpscommon1201100b004adevjar;

public final class PlatformMethods {

    
    
    /**
     * Fetches the name of the current platform and returns it.
     */
    public static String getCurrentTarget(){
        // Always returns the fixed target; nothing here inspects the running environment.
        return "forge";
    }
    
}
