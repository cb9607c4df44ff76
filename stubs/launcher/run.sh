#!/usr/bin/env bash
# Launcher (not part of the app): builds, then runs the app under Robolectric on commands from a file ($1) or stdin.
set -e
export JAVA_HOME=/usr/lib/jvm/java-17-openjdk-$(dpkg --print-architecture)
mvn -B -q test-compile </dev/null >&2
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/launcher.classpath </dev/null >&2
exec "$JAVA_HOME/bin/java" $JAVA_OPTS --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Djava.library.path=target/native \
  -cp "target/test-classes:target/classes:$(cat target/launcher.classpath)" launcher.Launcher "$@"
