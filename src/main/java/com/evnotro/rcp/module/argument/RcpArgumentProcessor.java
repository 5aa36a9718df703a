/*
 * Fills each static field marked with RcpArgumentKey with that field's own name, so the field can
 * serve as an argument key string. process passes only the fields on, and the methods are ignored.
 */
package com.evnotro.rcp.module.argument;

import com.evnotro.rcp.RcpAnnotationProcessor;
import com.evnotro.rcp.module.argument.annotation.RcpArgumentKey;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RcpArgumentProcessor implements RcpAnnotationProcessor {

    @Override
    public void process(Object instance, Field[] fields, Method[] methods) {
        processRcpArgumentKey(instance, fields);
        
    }

    private void processRcpArgumentKey(Object instance, Field[] fields) {
        for(Field targetField : fields){
            // Only static fields qualify, and Field.set ignores the instance argument for them.
            if(Modifier.isStatic(targetField.getModifiers()) 
                    && targetField.isAnnotationPresent(RcpArgumentKey.class)){
                try {
                    targetField.setAccessible(true);
                    // The field must accept a String; otherwise set throws
                    // IllegalArgumentException. A final field makes it throw
                    // IllegalAccessException.
                    targetField.set(instance, targetField.getName());
                } catch (IllegalArgumentException ex) {
                    // Each failure is logged, and the loop goes on with the remaining fields.
                    Logger.getLogger(RcpArgumentProcessor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(RcpArgumentProcessor.class.getName()).log(Level.SEVERE, null, ex);
                } catch (SecurityException ex) {
                    Logger.getLogger(RcpArgumentProcessor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
}
