/*
 * Starts Spring Boot, whose component scan from this package picks up the annotated service as a
 * bean.
 */
package ru.norrono;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ProjectNeuronsApplication {

    public static void main(String[] args) {
        SpringApplication.run(ProjectNeuronsApplication.class, args);
    }
}
