package com.baidu.wallet.login;

import com.baidu.wallet.core.utils.EventNotifier;

class LoginListener implements EventNotifier.Listener {
    //----------------------------fields----------------------------   
    
    /** 
     * The long hold reference to the LoginManager instance
     */
    final LoginManager owner;
    
    //----------------------------constructor----------------------------   
    
    LoginListener(LoginManager currOwner) {
        owner = currOwner;
    }
}
